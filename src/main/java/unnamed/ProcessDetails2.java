/*
 * Holds one process's name, pid, importance and default-process flag, with value-based equality
 * and hashing. The class is final and all fields are final, so an instance never changes after
 * construction.
 */
package unnamed;

public final class ProcessDetails2 {

    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails2(final String processName, final int pid, final int importance, final boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final String toString() {
        // Produces text such as "ProcessDetails{processName=main, pid=42, importance=100,
        // defaultProcess=true}".
        return StringUtils.appendAndClose(new StringBuilder("ProcessDetails{processName=").append(processName)
                .append(", pid=").append(pid)
                .append(", importance=").append(importance)
                .append(", defaultProcess="), defaultProcess, "}");
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ProcessDetails2) {
            final ProcessDetails2 details = (ProcessDetails2) other;
            // All four fields must match. A null processName throws NullPointerException here.
            return processName.equals(details.processName)
                    && pid == details.pid
                    && importance == details.importance
                    && defaultProcess == details.defaultProcess;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in each field, in the same order as equals, so equal
        // objects always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= processName.hashCode();
        h *= 1000003;
        h ^= pid;
        h *= 1000003;
        h ^= importance;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= (defaultProcess ? 1231 : 1237);
        return h;
    }

}
