package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the upload history screen was left.
 */
public class UploadHistoryBackEvent {
}
