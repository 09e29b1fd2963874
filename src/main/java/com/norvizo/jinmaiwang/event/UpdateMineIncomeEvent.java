package com.norvizo.jinmaiwang.event;

/**
 * EventBus event: the user's income changed (a task reward was claimed).
 */
public class UpdateMineIncomeEvent {
}
