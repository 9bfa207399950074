/*
 * Groups a task-center payload: a balance string, two lists of TaskInfoModel entries and a
 * free-form weekly sign map. The nested TaskInfoModel describes one task and also carries a public
 * selected flag that no key feeds. There are no annotations, so any reflective JSON mapping has to
 * match keys to the field names themselves.
 */
package com.chat.yueyuan.entity;

import java.util.List;
import java.util.Map;

public class TaskCenterInfoModel {

    /**
     * The balance is a String, so callers must parse it before doing arithmetic, and the parse
     * throws on null.
     */
    private String integralBalance;
    /**
     * A list is null when its key is absent. The getters return the stored list itself, so changes
     * made through a returned list show in this model.
     */
    private List<TaskInfoModel> everydayTask;
    private List<TaskInfoModel> newcomerRewards;
    /**
     * Values are untyped Objects. If Gson fills the map with its defaults, JSON numbers arrive as
     * Double, so 3 reads as 3.0 and needs a cast or conversion.
     */
    private Map<String ,Object> weeklySignVo;


    public String getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public List<TaskInfoModel> getEverydayTask() {
        return everydayTask;
    }

    public void setEverydayTask(List<TaskInfoModel> everydayTask) {
        this.everydayTask = everydayTask;
    }

    public List<TaskInfoModel> getNewcomerRewards() {
        return newcomerRewards;
    }

    public void setNewcomerRewards(List<TaskInfoModel> newcomerRewards) {
        this.newcomerRewards = newcomerRewards;
    }

    public Map<String, Object> getWeeklySignVo() {
        return weeklySignVo;
    }

    public void setWeeklySignVo(Map<String, Object> weeklySignVo) {
        this.weeklySignVo = weeklySignVo;
    }

    /**
     * Being static, entries can be created and deserialized without an enclosing
     * TaskCenterInfoModel.
     */
    public static class TaskInfoModel {
        /**
         * taskName : 每日登录
         * addIntegral : 加积分
         * reachCondition : 达成条件
         * isComplete : 0
         */

        private String  taskName;
        /**
         * addIntegral is an int, so an absent value reads as 0, while the String fields read as
         * null.
         */
        private int addIntegral;
        private String reachCondition;
        /**
         * isComplete is text, shown as 0 in the sample above, so completion checks must compare
         * strings.
         */
        private String isComplete;

        /**
         * selected is public with no accessor and defaults to false. Code holding an entry writes
         * it directly, independent of isComplete.
         */
        public boolean selected;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getReachCondition() {
            return reachCondition;
        }

        public void setReachCondition(String reachCondition) {
            this.reachCondition = reachCondition;
        }

        public int getAddIntegral() {
            return addIntegral;
        }

        public void setAddIntegral(int addIntegral) {
            this.addIntegral = addIntegral;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(String isComplete) {
            this.isComplete = isComplete;
        }
    }
}
