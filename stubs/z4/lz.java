package z4;

/*
 * Stand-in for the mobile-ads SDK internal z4.lz: the mediation adapter creator (none here).
 */
public final class lz {
}
