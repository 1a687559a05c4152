/*
 * Waits for a fixed number of tasks, each identified by an int index, where repeated reports of
 * one index count once. countDownIndex checks and records the index in a sparse boolean map under
 * the object's lock. It decrements the CountDownLatch only on the first report of that index. The
 * await methods block on the latch without taking that lock.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray completedIndices;

    public IndexedLatch(int taskCount) {
        // A negative taskCount makes CountDownLatch throw; zero lets every await return at once.
        this.latch = new CountDownLatch(taskCount);
        this.completedIndices = new SparseBooleanArray();
    }

    /**
     * Synchronized so check-and-mark is atomic, otherwise two threads reporting the same index
     * could both count down. Example with taskCount 2 and reports 3, 3, 5: the count goes 2, 1, 1,
     * 0.
     */
    public synchronized void countDownIndex(int index) {
        long a = System.currentTimeMillis();
        if (!isCompleted(index)) {
            markCompleted(index);
            latch.countDown();
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void awaitAll() throws Exception {
        long a = System.currentTimeMillis();
        latch.await();
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true if the count reached zero before the timeout, false if time ran out first.
     */
    public boolean awaitAllTimeout(long timeout, TimeUnit unit) throws Exception {
        long a = System.currentTimeMillis();
        boolean res = latch.await(timeout, unit);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private boolean isCompleted(int index) {
        long a = System.currentTimeMillis();
        // An index never marked reads as false, the SparseBooleanArray default.
        boolean res = completedIndices.get(index);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private void markCompleted(int index) {
        long a = System.currentTimeMillis();
        completedIndices.put(index, true);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
