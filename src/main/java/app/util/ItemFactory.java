package app.util;

import app.model.LinkItem;

import java.util.List;

/**
 * Builds the fixed link items of the home screen's cards.
 */
public class ItemFactory {

    public static void add(String title, String url, List<LinkItem> list) {
        list.add(new LinkItem(title, url));
    }
}
