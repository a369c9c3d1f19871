/**
 * Prints two fixed identification lines to standard output and ignores any command-line arguments.
 */
public class What
{
    public static void main(String[] args) {
        System.out.println( "@(#)/repo/catg2ci/ws/CAT_0/sup/build/lm/crbsSsAue1LmU/build crbsSsAue1Lm jvm ${view}\n"+
                            "@(#)CXC2010211/1 R84U05 2022-09-20 14:45:03 CEST 00-c792bfde-b5ce\n"
                          );
    }
}
