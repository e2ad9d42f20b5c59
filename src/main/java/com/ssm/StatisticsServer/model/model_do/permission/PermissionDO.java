/*
 * Holds a permission row with its role and item. Lombok @Data supplies the accessors, equals and
 * hashCode.
 */
package com.ssm.StatisticsServer.model.model_do.permission;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PermissionDO {
    private int permissionId;
    private int taskRole;
    private String taskRoleName;
    private String taskItem;

    /**
     * Must be written out, because declaring the other constructors removes Java's implicit
     * no-argument constructor.
     */
    public PermissionDO(){

    }

    /**
     * Leaves permissionId at 0 and taskItem null.
     */
    public PermissionDO(int taskRole, String taskRoleName){
        this.taskRole = taskRole;
        this.taskRoleName = taskRoleName;
    }

    public PermissionDO(int permissionId, int taskRole, String taskRoleName, String taskItem) {
        this.permissionId = permissionId;
        this.taskRole = taskRole;
        this.taskRoleName = taskRoleName;
        this.taskItem = taskItem;
    }
}
