/*
 * A single method that hands a source the receiver it reports to.
 */
package breadcrumbs;

import crashreport.BreadcrumbReceiver;

// Sends analytics events on to a crash report's breadcrumbs.
public interface BreadcrumbSource {
    void registerReceiver(BreadcrumbReceiver receiver);
}
