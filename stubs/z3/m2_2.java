package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.m2_2: the settings manager's initialisation
 * listener (n2_2 reports completion itself).
 */
public final class m2_2 {

    public m2_2(n2_2 settingManager) {
    }
}
