/*
 * Collects the choices for one operation on a memo: done, give up, loop reminder, move, the two
 * cancellations, and the target of a move. Every flag starts false and is set on its own.
 */
package com.solbeto.aiyanote.bean;

// 备忘录 操作的 Bean
public class ToDoChunkOperateBean {

    /**
     * The flags are independent; nothing here stops isDone and isCancelDone, or isGiveUp and
     * isCancelGiveUp, from both being true, so code reading the bean decides what such a
     * combination means.
     */
    private boolean isDone;  // 是否已完成

    private boolean isGiveUp;   // 是否已放弃

    private boolean isLoopRemind;   // 是否循环提醒

    private boolean isMove;   // 是否需要移动

    private boolean isCancelDone;   // 是否取消已完成

    private boolean isCancelGiveUp;   // 是否取消已放弃

    /**
     * Stays null until set, and setMove does not touch it, so a caller turning on isMove sets this
     * separately.
     */
    private String move_to_data;   // 需要移动的位置

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public boolean isGiveUp() {
        return isGiveUp;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }

    public boolean isLoopRemind() {
        return isLoopRemind;
    }

    public void setLoopRemind(boolean loopRemind) {
        isLoopRemind = loopRemind;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public String getMove_to_data() {
        return move_to_data;
    }

    public void setMove_to_data(String move_to_data) {
        this.move_to_data = move_to_data;
    }

    public boolean isCancelDone() {
        return isCancelDone;
    }

    public void setCancelDone(boolean cancelDone) {
        isCancelDone = cancelDone;
    }

    public boolean isCancelGiveUp() {
        return isCancelGiveUp;
    }

    public void setCancelGiveUp(boolean cancelGiveUp) {
        isCancelGiveUp = cancelGiveUp;
    }

    @Override
    public String toString() {
        return "ToDoChunkOperateBean{" +
                "isDone=" + isDone +
                ", isGiveUp=" + isGiveUp +
                ", isLoopRemind=" + isLoopRemind +
                ", isMove=" + isMove +
                ", isCancelDone=" + isCancelDone +
                ", isCancelGiveUp=" + isCancelGiveUp +
                ", move_to_data='" + move_to_data + '\'' +
                '}';
    }
}
