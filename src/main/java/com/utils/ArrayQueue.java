/*
 * Items go in at the tail of an ArrayDeque and come out from its head. ArrayDeque rejects null
 * items, so enqueue(null) throws, and a null from dequeue therefore always means the queue is
 * empty.
 */
package com.utils;

import java.util.ArrayDeque;

/**
 * First-in first-out queue. dequeue returns null when the queue is empty.
 */
public class ArrayQueue {
	private final ArrayDeque<Object> m_qItems = new ArrayDeque<Object>();

	public void enqueue(Object item) {
		m_qItems.addLast(item);
	}

	public Object dequeue() {
		return m_qItems.pollFirst();
	}

	public boolean isEmpty() {
		return m_qItems.isEmpty();
	}
}
