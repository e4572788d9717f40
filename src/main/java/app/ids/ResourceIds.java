/*
 * Seven consecutive integer constants, each exactly one greater than the one before.
 */
package app.ids;

public final class ResourceIds {
    public static final int idOne = 2131624062;
    public static final int idTwo = 2131624063;
    public static final int idThree = 2131624064;
    public static final int idFour = 2131624065;
    public static final int idFive = 2131624066;
    public static final int idSix = 2131624067;
    public static final int idSeven = 2131624068;
}
