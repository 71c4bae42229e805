package com.talbelix.task;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import org.springframework.scheduling.quartz.JobDetailBean;

/**
 * <P>
 * Description:</br>
 * 增加、删除、修改 定时调度任务
 * 
 */
public interface ITaskSchedule {

	/**
	 * Description:</br>
	 * 执行调度
	 * 
	 * @throws Exception
	 */
	public void doSchedule() throws Exception;

	/**
	 * Description:</br>
	 * 根据任务名进行删除任务
	 * 
	 * 
	 * @param taskName
	 * @throws Exception
	 */
	public void removeSchedule(String taskName) throws Exception;

	/**
	 * Description:</br>
	 * 根据任务名进行删除任务
	 * 
	 * @param taskName
	 * @param group
	 */
	public void removeSchedule(String taskName, String group) throws Exception;

	/**
	 * Description:</br>
	 * 根据任务名 更新任务
	 * 
	 * @param jobName
	 * @param group
	 * @param cronExpression
	 * @param bean
	 * @throws Exception
	 */
	public void updateSchedule(String jobName, String group, String cronExpression, JobDetailBean bean) throws Exception;

	/**
	 * Description:</br>
	 * 同一任务名不能存在两个
	 * 
	 * @param jobName
	 *            任务名
	 * @param startDate
	 *            开始时间
	 * @param triggerName
	 * @param startDaly
	 *            延迟时间 单位为毫秒
	 * @param repeatCount
	 *            重复执行次数，-1为无限次
	 * @param repeatInterval
	 *            执行时间间隔，单位为毫秒
	 * @param jobObject
	 * @param list
	 * @param map
	 * @throws Exception
	 */
	public void addSchedule(String jobName, Date startDate, String triggerName, int startDaly, int repeatCount, int repeatInterval, Object jobObject,
			Collection<?> list, HashMap<?, ?> map) throws Exception;

	/**
	 * Description:</br>
	 * 同一任务名不能存在两个
	 * 
	 * @param jobName
	 * @param group
	 * @param cronExpression
	 * @param bean
	 * @throws Exception
	 *             <pre>
	 * cronExpression 是cron调度表达式
	 * 例：每秒执行一次
	 *  "*&#047;1 * * * * ? " 
	 *   
	 *   *&#047;1     表示 秒，每隔1秒
	 *   第二个 *     表示 分钟
	 *   第三个 *     表示 小时
	 *   第四个 *     表示 一个月多少号
	 *   第五个 *     表示 是几月
	 *   第六个 ?     表示 星期几，?为不指定
	 * </pre>
	 */
	public void addSchedule(String jobName, String group, String cronExpression, JobDetailBean bean) throws Exception;
}
