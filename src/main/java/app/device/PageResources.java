package app.device;

public class PageResources
{
}
