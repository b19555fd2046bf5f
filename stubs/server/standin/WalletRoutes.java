package standin;

/**
 * Stand-in backend routes (see StandInBackend). Wallet: balance and details, bank cards, pay password, withdrawals.
 */
public final class WalletRoutes {
	private final StandInBackend backend;

	WalletRoutes(StandInBackend backend) {
		this.backend = backend;
	}
}
