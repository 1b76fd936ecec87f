/*
 * Linked queue that many threads may offer to, while poll advances a single consumer pointer. Both
 * pointers start at one empty stub node, so producer equal to consumer means empty. Each poll
 * moves the consumer onto the node it read, and that node becomes the new stub.
 */
package com.bytedance.bdtracker;

import java.util.concurrent.atomic.AtomicReference;

public final class ConcurrentQueue<T> implements BasicQueue<T> {
    /**
     * Each node is itself the atomic reference to its successor.
     */
    static final class Node<E> extends AtomicReference<Node<E>> {

        public static final long serialVersionUID = 2404266111789071508L;
        public E value;

        public Node() {
        }

        
        public Node(E val) {
            setValue(val);
        }

        public E getValue() {
            return value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setValue(E val) {
            this.value = val;
        }

        public void setNext(Node<E> n) {
            lazySet(n);
        }

        /**
         * Clears the value so the node left behind as the stub does not keep the polled element
         * reachable.
         */
        public E takeValue() {
            final E v = getValue();
            setValue(null);
            return v;
        }
    }

    public final AtomicReference<Node<T>> producerNode;
    public final AtomicReference<Node<T>> consumerNode;

    public ConcurrentQueue() {
        producerNode = new AtomicReference<Node<T>>();
        consumerNode = new AtomicReference<Node<T>>();
        Node<T> node = new Node<T>();
        setConsumer(node);
        swapProducer(node);
    }

    public Node<T> getConsumer() {
        return consumerNode.get();
    }

    public Node<T> swapProducer(Node<T> node) {
        return producerNode.getAndSet(node);
    }

    public Node<T> getProducer() {
        return producerNode.get();
    }

    @Override
    public void clear() {
        // Stops at the first null poll or once the queue reports empty.
        while (poll() != null && !isEmpty()) {
            ;
        }
    }

    @Override
    public boolean isEmpty() {
        return loadConsumer() == getProducer();
    }

    @Override
    public boolean offer(T t) {
        if (t == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node<T> nextNode = new Node<T>(t);
        // getAndSet gives each concurrent offer a unique predecessor. The link from that
        // predecessor is set afterwards, so for a moment the new node is reachable only from
        // producerNode.
        Node<T> prevNode = swapProducer(nextNode);
        prevNode.setNext(nextNode);
        return true;
    }

    @Override
    public T poll() {
        Node<T> currConsumerNode = getConsumer();
        Node<T> nextNode = currConsumerNode.getNext();

        if (nextNode != null) {
            T nextValue = nextNode.takeValue();
            setConsumer(nextNode);
            return nextValue;
        } else if (currConsumerNode != getProducer()) {
            // Next is null but the producer has already moved: an offer sits between its swap and
            // its link, so spin until the link appears.
            do {
                nextNode = currConsumerNode.getNext();
            } while (nextNode == null);
            T nextValue = nextNode.takeValue();
            setConsumer(nextNode);
            return nextValue;
        }
        return null;
    }

    /**
     * Uses lazySet with no compare-and-set, so concurrent poll calls are not coordinated with each
     * other.
     */
    public void setConsumer(Node<T> node) {
        consumerNode.lazySet(node);
    }

    public Node<T> loadConsumer() {
        return consumerNode.get();
    }
}
