package app.download;

import server.ConnectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed list of server entries. INSTANCE is null, so only the static members are usable.
 */
public final class ServerRegistry {
    public static final ServerRegistry INSTANCE = null;
    public static final List<ConnectInfo> servers;
    public static final List<ConnectInfo> fallbackServers;

    static {
        // Two separate lists are built, so changing one never affects the other.
        servers = defaultServers();
        List<ConnectInfo> favorites = defaultServers();
        // fallbackServers drops the first entry, the one with no host or name.
        favorites.remove(0);
        fallbackServers = favorites;
    }

    public static List<ConnectInfo> defaultServers() {
        ArrayList<ConnectInfo> list = new ArrayList<>();
        list.add(new ConnectInfo(null, null, 0, null, null, 31));
        list.add(new ConnectInfo("203.0.113.1", "United States-New York", 0, null, null, 28));
        list.add(new ConnectInfo("203.0.113.2", "France-Paris", 0, null, null, 28));
        list.add(new ConnectInfo("203.0.113.3", "United Kingdom-London", 0, null, null, 28));
        return list;
    }

    public static final ConnectInfo selectedServer() {
        AppPrefs prefs = AppPrefs.INSTANCE;
        int index;
        if (prefs.getOldSelect() == -1) {
            index = prefs.getSelectConnect();
        } else {
            index = prefs.getOldSelect();
        }
        // Stored indexes are expected to be non-negative. Only indexes past the end are reset to
        // entry 0.
        if (index >= servers.size()) {
            index = 0;
        }
        ConnectInfo connectInfo = servers.get(index);
        return connectInfo;
    }
}
