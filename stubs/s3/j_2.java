package s3;

/*
 * Stand-in for the mobile-ads SDK's s3.j_2 (LoadAdError, R8 name). The stand-in ads never fail.
 */
public final class j_2 {
}
