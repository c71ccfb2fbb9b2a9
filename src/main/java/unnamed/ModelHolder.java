package unnamed;

public final class ModelHolder {
    public final MessageRequestFactory config;

    public ModelHolder(MessageRequestFactory config) {
        this.config = config;
    }
}
