// Stand-in for AdColony's configuration timeout: it gives the configuration up, so the next configure retries.
package unnamed;

public class ConfigurationTimeout implements Runnable {
    public void run() {
        AdColonySdk.configRetry = true;
    }
}
