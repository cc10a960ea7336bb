package app.device;

public class AdapterNotFoundException extends ChainedException {
    public AdapterNotFoundException() {
    }

    public AdapterNotFoundException(String message) {
        super(message);
    }
}
