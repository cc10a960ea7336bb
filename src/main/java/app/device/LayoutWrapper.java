package app.device;

class LayoutWrapper extends javax.swing.JPanel
{
}
