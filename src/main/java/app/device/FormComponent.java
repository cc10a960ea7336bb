package app.device;

/** A field as its listeners see it: the source of an edit, selection or validation event. */
public interface FormComponent
{
}
