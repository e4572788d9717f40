// Stand-in for a config source the app holds but never calls: no ad server here; loads answer no fill.
package config;

public interface ConfigSource {
}
