/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.runner.JStarterFactory): marks a starter
 * factory that starts Java programs.
 */
package oracle.jdeveloper.runner;

public interface JStarterFactory {
}
