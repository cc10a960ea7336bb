package app.device;

/* Two-step callback: begin, then finish. */
public interface Lifecycle {

	void begin();
	void finish();
}
