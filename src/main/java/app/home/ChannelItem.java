package app.home;

import java.util.List;

/**
 * One home-screen row (a preview channel) with its programs. The key (the category id as text)
 * matches it with the stored ChannelRecord; the id is its provider row.
 */
public class ChannelItem {
    private final String name;
    private final List<ProgramItem> programs;
    private final String key;
    private final String type;
    private long id;

    public ChannelItem(String name, List<ProgramItem> programs, String key) {
        this(name, programs, key, null);
    }

    public ChannelItem(String name, List<ProgramItem> programs, String key, String type) {
        this.name = name;
        this.programs = programs;
        this.key = key;
        this.type = type;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * The category type, null for the channel list row.
     */
    public String getDescription() {
        return type;
    }

    public List<ProgramItem> getPrograms() {
        return programs;
    }

    public String getKey() {
        return key;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
