/*
 * Chooses the LoggingPlatform once, at class initialization. It uses LoggingPlatformImpl.instance
 * when that class loads and the value is non-null. Otherwise it uses the first of the three names
 * in LoggingPlatform.platformClassNames that can be built through a public no-argument
 * constructor.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggingPlatformLoader {

    public static final LoggingPlatform platform;

    static {
        LoggingPlatform loaded = null;
        try {
            loaded = LoggingPlatformImpl.instance;
        } catch (NoClassDefFoundError e) {
        }

        if (loaded == null) {
            StringBuilder errorMsgBuilder = new StringBuilder();
            int clsNameIdx = 0;

            // 依次尝试已知的平台实现类，直到有一个可以实例化
            while (true) {
                // When all three fail, the message lists each class name with its failure, one per
                // line.
                if (clsNameIdx >= 3) {
                    throw new IllegalStateException(errorMsgBuilder.insert(0, "No logging platforms found:").toString());
                }

                String className = LoggingPlatform.platformClassNames[clsNameIdx];

                try {
                    loaded = (LoggingPlatform) Class.forName(className).getConstructor().newInstance();
                    break;
                } catch (Throwable e) {
                    Throwable exception = e;
                    errorMsgBuilder.append('\n');
                    // Exceptions thrown inside the constructor arrive wrapped in
                    // InvocationTargetException, so their cause is recorded instead.
                    errorMsgBuilder.append(className).append(": ").append(exception instanceof InvocationTargetException ? exception.getCause() : exception);
                    ++clsNameIdx;
                }
            }
        }

        platform = loaded;
    }

}
