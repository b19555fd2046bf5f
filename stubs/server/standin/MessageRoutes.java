package standin;

/**
 * Stand-in backend routes (see StandInBackend). Messages: chat rooms, friends, chat messages, system notices.
 */
public final class MessageRoutes {
	private final StandInBackend backend;

	MessageRoutes(StandInBackend backend) {
		this.backend = backend;
	}
}
