package server;

/**
 * One VPN server of the server list. name is the display name, "Country-City" (its country part
 * picks the flag).
 */
public final class ConnectInfo {
    public String host;
    public String name;
    public int port;
    public String method;
    public String password;

    public ConnectInfo(String host, String name, int port, String method, String password) {
        this.host = host;
        this.name = name;
        this.port = port;
        this.method = method;
        this.password = password;
    }

    /**
     * Each field whose bit is set in defaults takes its default value instead of the argument:
     * 1 host (""), 2 name ("Faster server", the automatic entry), 4 port (8388), 8 method
     * ("aes-256-cfb"), 16 password (""). For example 31 gives the automatic entry.
     */
    public ConnectInfo(String host, String name, int port, String method, String password, int defaults) {
        // Each bit is tested on its own, so bits combine: 12 keeps host, name and password, but
        // takes port 8388 and method "aes-256-cfb".
        this((defaults & 1) != 0 ? "" : host,
                (defaults & 2) != 0 ? "Faster server" : name,
                (defaults & 4) != 0 ? 8388 : port,
                (defaults & 8) != 0 ? "aes-256-cfb" : method,
                (defaults & 16) != 0 ? "" : password);
    }

    /**
     * A field-by-field copy; setting a field of the copy leaves the original unchanged.
     */
    public ConnectInfo copy() {
        return new ConnectInfo(host, name, port, method, password);
    }
}
