package navigation;

/**
 * A navigation destination's session, as a back-stack entry holds it.
 */
public class Session {
}
