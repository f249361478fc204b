package a2;

/**
 * Listener of the install-referrer client (b_2): a when setup finishes (0 = connected), b when the
 * service is lost.
 */
public interface c_2 {
    void a(int responseCode);

    void b();
}
