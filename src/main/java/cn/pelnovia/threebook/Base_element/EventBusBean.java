package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * EventBus message: type names the event, content carries its value.
 */
public class EventBusBean implements Serializable {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public EventBusBean(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
