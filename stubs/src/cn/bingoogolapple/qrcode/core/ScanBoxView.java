// Stand-in for the BGAQRCode scanner view (cn.bingoogolapple:bga-qrcode-zbar), which no registry
// here serves: the scan box, whose tip text is kept but not drawn.
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private String tipText;

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
