/*
 * Mutable holder that pairs an image id and a client name with a base URL and an optional payment
 * URL, read and changed through plain getters and setters.
 */
package io.buildrelease.model.Master;

public class Client {

    /**
     * Fields have package access, so classes in this package can read or change them without the
     * setters.
     */
    int imageId;
    String clientName;
    String baseURL;
    String paymentURL;

    /**
     * Leaves paymentURL null; it is only set afterwards through setPaymentURL.
     */
    public Client(int imageId, String clientName, String baseURL) {
        this.imageId = imageId;
        this.clientName = clientName;
        this.baseURL = baseURL;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getPaymentURL() {
        return paymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

}
