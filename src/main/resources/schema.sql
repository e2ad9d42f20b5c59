-- StatisticsServer schema (MariaDB), applied at start-up (spring.sql.init); every statement may run again.

-- 综合配置 (key/value)
CREATE TABLE IF NOT EXISTS allocation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64) NOT NULL UNIQUE,
    field_value TEXT,
    description VARCHAR(255),
    open_id VARCHAR(64),
    update_time DATETIME
);

-- 任务角色, ordered from the highest (主审) to the lowest (从打)
CREATE TABLE IF NOT EXISTS permission (
    permission_id INT PRIMARY KEY,
    task_role INT NOT NULL,
    task_role_name VARCHAR(32) NOT NULL,
    task_item VARCHAR(64)
);
INSERT IGNORE INTO permission (permission_id, task_role, task_role_name, task_item) VALUES
    (1, 0, '主审', '审核'),
    (2, 1, '从审', '审核'),
    (3, 2, '主打', '标注'),
    (4, 3, '从打', '标注');

-- 工作量
CREATE TABLE IF NOT EXISTS workload_detail (
    workload_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64) NOT NULL,
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    task_id VARCHAR(64) NOT NULL,
    user_type VARCHAR(16),
    complete_time DATETIME,
    stock_code VARCHAR(64),
    notice_time VARCHAR(32),
    department_name VARCHAR(255),
    task_standard_workload DOUBLE DEFAULT 0,
    task_actual_workload DOUBLE DEFAULT 0,
    effective_workload DOUBLE DEFAULT 0,
    invalid_workload DOUBLE DEFAULT 0,
    picture_workload DOUBLE DEFAULT 0
);
CREATE TABLE IF NOT EXISTS workload_note (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    task_id VARCHAR(64),
    complete_time DATETIME,
    task_standard_workload DOUBLE DEFAULT 0,
    task_actual_workload DOUBLE DEFAULT 0,
    effective_workload DOUBLE DEFAULT 0,
    invalid_workload DOUBLE DEFAULT 0,
    picture_workload DOUBLE DEFAULT 0
);
CREATE TABLE IF NOT EXISTS workload_day (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    user_type VARCHAR(16),
    complete_time DATE,
    task_standard_workload DOUBLE DEFAULT 0,
    task_actual_workload DOUBLE DEFAULT 0,
    effective_workload DOUBLE DEFAULT 0,
    invalid_workload DOUBLE DEFAULT 0,
    picture_workload DOUBLE DEFAULT 0
);
CREATE TABLE IF NOT EXISTS workload_week (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    user_type VARCHAR(16),
    complete_time VARCHAR(7),
    week INT,
    task_standard_workload DOUBLE DEFAULT 0,
    task_actual_workload DOUBLE DEFAULT 0,
    effective_workload DOUBLE DEFAULT 0,
    invalid_workload DOUBLE DEFAULT 0,
    picture_workload DOUBLE DEFAULT 0
);
CREATE TABLE IF NOT EXISTS workload_month (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    user_type VARCHAR(16),
    complete_time VARCHAR(7),
    task_standard_workload DOUBLE DEFAULT 0,
    task_actual_workload DOUBLE DEFAULT 0,
    effective_workload DOUBLE DEFAULT 0,
    invalid_workload DOUBLE DEFAULT 0,
    picture_workload DOUBLE DEFAULT 0
);

-- 任务
CREATE TABLE IF NOT EXISTS task_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id VARCHAR(64) NOT NULL,
    user_id VARCHAR(64) NOT NULL,
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    task_actual_workload DOUBLE DEFAULT 0,
    task_config_id VARCHAR(64),
    issue_time VARCHAR(32),
    commit_time VARCHAR(32),
    complete_time DATETIME,
    type INT,
    count INT DEFAULT 0,
    work_time INT DEFAULT 0,
    notice_time VARCHAR(32),
    department_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS task_day (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    datetime DATE,
    achieve_num INT DEFAULT 0,
    timeout_num INT DEFAULT 0,
    back_num INT DEFAULT 0,
    count INT DEFAULT 0,
    work_time INT DEFAULT 0,
    sort INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS task_week (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    datetime VARCHAR(7),
    week INT,
    achieve_num INT DEFAULT 0,
    timeout_num INT DEFAULT 0,
    back_num INT DEFAULT 0,
    claim_num INT DEFAULT 0,
    count INT DEFAULT 0,
    work_time INT DEFAULT 0,
    sort INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS task_month (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    datetime VARCHAR(7),
    achieve_num INT DEFAULT 0,
    timeout_num INT DEFAULT 0,
    back_num INT DEFAULT 0,
    claim_num INT DEFAULT 0,
    count INT DEFAULT 0,
    work_time INT DEFAULT 0,
    sort INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS publish_num (
    date DATE PRIMARY KEY,
    publish_num BIGINT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS claim_num (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64) NOT NULL,
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    date DATE NOT NULL,
    claim_num INT DEFAULT 0,
    UNIQUE KEY uk_claim_user_date (user_id, date)
);

-- 积分
CREATE TABLE IF NOT EXISTS integral_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64) NOT NULL,
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    task_id VARCHAR(64),
    reward_cause VARCHAR(8),
    reward_time DATETIME,
    integral DOUBLE DEFAULT 0,
    task_num INT
);
CREATE TABLE IF NOT EXISTS point_note (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    task_id VARCHAR(64),
    reward_cause VARCHAR(8),
    reward_time DATETIME,
    integral DOUBLE DEFAULT 0
);
CREATE TABLE IF NOT EXISTS integral_day (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    integral_sum DOUBLE DEFAULT 0,
    `rank` INT DEFAULT 0,
    reward_time DATE
);
CREATE TABLE IF NOT EXISTS integral_week (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    integral_sum DOUBLE DEFAULT 0,
    ranking INT DEFAULT 0,
    reward_time VARCHAR(7),
    week INT
);
CREATE TABLE IF NOT EXISTS integral_month (
    integral_month_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    integral_sum DOUBLE DEFAULT 0,
    ranking INT DEFAULT 0,
    reward_time VARCHAR(7)
);

-- 绩效
CREATE TABLE IF NOT EXISTS performance (
    performance_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    type VARCHAR(8),
    date VARCHAR(7),
    complete_index DOUBLE DEFAULT 0,
    quality_index DOUBLE DEFAULT 0,
    efficiency_index DOUBLE DEFAULT 0,
    deduction DOUBLE DEFAULT 0,
    total DOUBLE DEFAULT 0,
    ranking INT DEFAULT 0,
    permission_id INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS performance_deduction (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id VARCHAR(64),
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    points_reason INT,
    points DOUBLE DEFAULT 0,
    time DATETIME,
    department_name VARCHAR(255),
    notice_time VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS performance_note (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id VARCHAR(64),
    points_reason INT,
    points DOUBLE DEFAULT 0,
    time DATETIME,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64)
);

-- 劳务费; id_card, card_phone and card_num hold AES ciphertext
CREATE TABLE IF NOT EXISTS wage (
    wage_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sort INT DEFAULT 0,
    user_id VARCHAR(64),
    user_name VARCHAR(64),
    real_name VARCHAR(64),
    id_card VARCHAR(255),
    card_phone VARCHAR(255),
    card_num VARCHAR(255),
    card_address VARCHAR(255),
    billing_month VARCHAR(7),
    workload DOUBLE DEFAULT 0,
    workload_wage DOUBLE DEFAULT 0,
    integral DOUBLE DEFAULT 0,
    intagral_wage DOUBLE DEFAULT 0,
    performance INT DEFAULT 0,
    performance_point DOUBLE DEFAULT 0,
    performance_wage DOUBLE DEFAULT 0,
    wage DOUBLE DEFAULT 0,
    net_wage DOUBLE DEFAULT 0
);
