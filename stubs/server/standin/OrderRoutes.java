package standin;

/**
 * Stand-in backend routes (see StandInBackend). Orders, classes and the schedule: one-to-one orders, class orders, students, appointments (约课).
 */
public final class OrderRoutes {
	private final StandInBackend backend;

	OrderRoutes(StandInBackend backend) {
		this.backend = backend;
	}
}
