package standin;

/**
 * Stand-in backend routes (see StandInBackend). Teaching setup: one-to-one subjects, discounts,
 * teaching time, confirmations, pictures, videos, the teacher's home page, ratings.
 */
public final class TeachingRoutes {
	private final StandInBackend backend;

	TeachingRoutes(StandInBackend backend) {
		this.backend = backend;
	}
}
