package standin;

/**
 * Stand-in backend routes (see StandInBackend). Me and settings: login password, mobile number, feedback.
 */
public final class SettingsRoutes {
	private final StandInBackend backend;

	SettingsRoutes(StandInBackend backend) {
		this.backend = backend;
	}
}
