// Stand-in for the host app's crash-analysis page-visit tracer: the plug-in only imports it.
package com.calbedor.ahcrashanalysis.tracer;

public class VisitPathTracer {
}
