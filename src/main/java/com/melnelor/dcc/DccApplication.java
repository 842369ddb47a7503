/*
 * Boots the Spring Boot application, with component scanning widened from this package to all of
 * com.melnelor.
 */
package com.melnelor.dcc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/** 启动：扫描com.melnelor，含框架的HibernateDao */
@SpringBootApplication(scanBasePackages = "com.melnelor")
public class DccApplication {
	public static void main(String[] args) {
		SpringApplication.run(DccApplication.class, args);
	}
}
