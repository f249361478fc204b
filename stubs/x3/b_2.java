package x3;

/*
 * Stand-in for the mobile-ads SDK's x3.b_2 (OnInitializationCompleteListener, R8 name).
 */
public interface b_2 {
    void a();
}
