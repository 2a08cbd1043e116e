/*
 * Plain holder that pairs a link's visible text with its href.
 */
package app.model;

public class LinkItem {

    public String title, url;

    public LinkItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
