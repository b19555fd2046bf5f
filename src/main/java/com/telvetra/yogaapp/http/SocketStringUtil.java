/*
 * String helpers for a socket protocol: command IDs and keys, fixed-width field padding, hex dumps
 * of bytes, and price conversion between hundredths and two-decimal amounts. It also spells digits
 * in Chinese and maps numeric result codes to messages. Every method is static and keeps no state,
 * so the calls can come in any order.
 */
package com.telvetra.yogaapp.http;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocketStringUtil {
	public static final String customer_id = "049";// 获取客户信息 指令ID；
	public static final String send_verify_code_id = "074";// 发送短信验证码 指令ID；
	public static final String buygas_history_id = "077";// 客户购气历史记录 指令ID；
	public static final String create_order_id = "078";// 创建预购气订单 指令ID；
	public static final String pay_result_id = "079";// 获取支付信息与支付结果 指令ID；
	public static final String buy_gas_sure_id = "085";// 购气 执行命令 指令ID；
	public static final String write_card_id = "086";// 燃气表端 写卡并获取卡中数据
														// 指令ID；
	public static final String read_table_id = "087";// 读表 指令ID；
	public static final String operating_source = "I";
	public static final String customerInfo = "customerinfo_key";
	public static final String createorderInfo = "createorderinfo_key";

	public static final String BANK_CODE = "AI0001";

	/**
	 * Fits data into length characters. Longer input keeps its last length characters ("12345", 3
	 * gives "345"). With padType 1 the value is parsed as an int and zero-padded ("42", 5 gives
	 * "00042"), and an empty string gives length zeros. Any other padType left-pads with spaces
	 * ("ab", 4 gives "  ab"). null returns an empty string.
	 */
	public static String getStringBuffer(String data, int length,
			int padType) {
		String dataString = "";
		if (data != null) {
			if (data.length() > length) {
				dataString = data.substring(data.length() - length);
			} else if (data.equals("") && padType == 1) {
				for (int i = 0; i < length; i++) {
					dataString += "0";
				}
			} else {
				if (padType == 1) {
					int datas = Integer.parseInt(data);
					dataString = String.format("%0" + length + "d", datas);
				} else {
					dataString = String.format("%" + length + "s", data);
				}
			}
		}
		return dataString;
	}

	public static String str2HexStr(String str) {

		char[] chars = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder("");
		// getBytes uses the platform default charset, so the bytes of non-ASCII text depend on it.
		byte[] bs = str.getBytes();
		int bit;
		for (int i = 0; i < bs.length; i++) {
			// Masking with 0xf0 before shifting drops the sign extension of negative bytes and
			// keeps the index in 0 to 15. "AB" gives "41 42" once the trailing space is trimmed.
			bit = (bs[i] & 0x0f0) >> 4;
			sb.append(chars[bit]);
			bit = bs[i] & 0x0f;
			sb.append(chars[bit]);
			sb.append(' ');
		}
		return sb.toString().trim();
	}

	public static boolean isNumeric(String str) {
		// matches() needs the whole string to match, so only a string of one or more digits
		// returns true; "12" is true.
		Pattern pattern = Pattern.compile("[0-9]+");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}

	}
	
	public static String numToUpper(int num){
		String[] u = new String[]{"零","一","二","三","四","五","六","七","八","九"};
		char[] str = String.valueOf(num).toCharArray();
		String rstr = "";
		for(int i=0;i<str.length;i++){
			// The table starts at zero, so digit d maps to u[d]: 12 gives "一二". A minus sign
			// throws.
			rstr=rstr+u[Integer.parseInt(str[i]+"")];
		}
		
		return rstr;
    }
	public static String getStringprice(String price) {
		String dataString = "";
		if (price != null) {
			BigDecimal bd = new BigDecimal(price);
			// The 2 passed to divide is the rounding mode ROUND_CEILING, and the scale stays 2
			// from setScale. "12345.6" becomes 12345.60, and 123.456 then rounds up to "123.46".
			// "1234" gives "12.34".
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			bd =bd.divide(new BigDecimal(100), 2);
			dataString =bd+"";
		}
		return dataString;
	}
	public static String Stringprice(String price) {
		String dataString = "";
		if (price != null) {
			BigDecimal bd = new BigDecimal(price);
			BigDecimal danwei=new BigDecimal(100);
			bd=bd.multiply(danwei);
			// intValue drops any fraction left after scaling by 100, so "12.345" becomes 1234.5
			// and then "1234".
			dataString =bd.intValue()+"";
		}
		return dataString;
	}

	public static String SocketErrorReminder(int itemType) {
		// Codes with no case keep this generic text with the code. 0 returns a message without a
		// number, and every other listed code appends its own number in parentheses, even where
		// several codes share one message.
		String errolog = "错误代码：(" + itemType + ")";
		switch (itemType) {

		case 25:
			errolog = "客户信息错误，请到营业厅处理或者咨询服务热线！(25)";
			break;
		case 26:
			errolog = "客户信息错误，请到营业厅处理或者咨询服务热线！(26)";
			break;
		case 27:
			errolog = "客户信息错误，请到营业厅处理或者咨询服务热线！(27)";
			break;
		case 65:
			errolog = "客户信息错误，请到营业厅处理或者咨询服务热线！(65)";
			break;
		case 1:
			errolog = "该卡已存在未支付订单，请优先处理！(1)";
			break;
		case 5:
			errolog = "该数据已被处理，请重试！(5)";
			break;
		case 9:
			errolog = "用户欠缴复置金，请到营业厅缴纳后再进行购气！(9)";
			break;
		case 54:
			errolog = "此业务未在本地开通，开通日期请咨询服务热线！(54)";
			break;
		case 4:
			errolog = "输入条件缺失！(4)";
			break;
		case 2:
			errolog = "服务器连接失败，请重试或咨询服务热线！(2)";
			break;
		case 13:
			errolog = "服务器连接失败，请重试或咨询服务热线！(13)";
			break;
		case 20:
			errolog = "服务器连接失败，请重试或咨询服务热线！(20)";
			break;
		case 18:
			errolog = "系统维护中，暂停购气！(18)";
			break;
		case 99:
			errolog = "系统维护中，暂停购气！(99)";
			break;
		case 0:
			errolog = "成功";
			break;
		case 7:
			errolog = "预购气量超出本次可购范围，请重新选择！(7)";
			break;
		case 51:
			errolog = "请将智能卡插入正确的燃气表中！(51)";
			break;
		case 92:
			errolog = "智能卡异常，请及时更换电池或到营业厅处理！(92)";
			break;
		case 90:
			errolog = "数据异常，请重试！(90)";
			break;
		case 97:
			errolog = "数据异常，请重试！(97)";
			break;
		case 98:
			errolog = "获取数据超时，请重试！(98)";
			break;
		case 73:
			errolog = "支付系统异常！请咨询服务热线！(73)";
			break;
		case 74:
			errolog = "创建订单失败，请重试或咨询服务热线！(74)";
			break;
		}

		return errolog;
	}

}
