// Stand-in for the Google Mobile Ads SDK's mediation adapter creator: no ad server here; loads answer no fill.
package adcore;

public class AdapterCreator {
}
