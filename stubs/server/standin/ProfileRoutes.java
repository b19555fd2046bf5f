package standin;

/**
 * Stand-in backend routes (see StandInBackend). Profile: personal info, teaching area, addresses,
 * experience classes, shares.
 */
public final class ProfileRoutes {
	private final StandInBackend backend;

	ProfileRoutes(StandInBackend backend) {
		this.backend = backend;
	}
}
