/*
 * Holds one entry of a bank list (its id, display name and logo) as String values kept as given,
 * and is serializable under a fixed serialVersionUID.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

public class BankListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String adbank_id; //银行id
	private String bank_name;  //银行名称
	private String bank_logo; //银行logo
	
	/**
	 * Returns adbank_id, the same id field that BankInfo exposes through getBankId.
	 */
	public String getBankId() {
		return adbank_id;
	}
	public void setBankId(String adbank_id) {
		this.adbank_id = adbank_id;
	}
	public String getBankName() {
		return bank_name;
	}
	public void setBankName(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getBanklogo() {
		return bank_logo;
	}
	public void setBanklogo(String bank_logo) {
		this.bank_logo = bank_logo;
	}
}
