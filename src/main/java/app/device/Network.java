package app.device;

public class Network extends BaseComponent2
{
}
