package traffic.builder.biz.syncServices;

/**
 * An element of the registration and stats replies; the app only checks that a reply came.
 */
public class RegistrationResponse {
}
