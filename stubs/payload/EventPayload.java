// Stands for the event that dispatch.EventSource hands to its listener (unidentified library).
package payload;

public class EventPayload {
}
