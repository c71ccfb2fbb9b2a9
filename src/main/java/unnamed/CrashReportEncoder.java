/*
 * Writes a crash report into an ObjectEncoderContext as five named fields, in this order: threads,
 * exception, appExitInfo, signal and binaries. The descriptors are built once at class load and
 * shared by every encode call through INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CrashReportEncoder implements ObjectEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor threadsKey = FieldDescriptor.of("threads");
    public static final FieldDescriptor exceptionKey = FieldDescriptor.of("exception");
    public static final FieldDescriptor appExitInfoKey = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor signalKey = FieldDescriptor.of("signal");
    public static final FieldDescriptor binariesKey = FieldDescriptor.of("binaries");

    @Override // unnamed.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashReport report = (CrashReport) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        FieldDescriptor fieldDescriptor = threadsKey;
        // Only CrashReportData is accepted; any other CrashReport implementation fails this cast
        // with ClassCastException.
        CrashReportData data = (CrashReportData) report;
        List threads = data.threads;
        objectEncoderContext.add(fieldDescriptor, threads);
        objectEncoderContext.add(exceptionKey, data.exception);
        objectEncoderContext.add(appExitInfoKey, data.appExitInfo);
        objectEncoderContext.add(signalKey, data.signal);
        objectEncoderContext.add(binariesKey, data.binaries);
    }
}
