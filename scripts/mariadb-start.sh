#!/usr/bin/env bash
# Starts MariaDB in the background when it is not answering, then creates the registry
# databases and the user epm/epm (see README).
set -euo pipefail
if ! mysqladmin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	(mysqld_safe --user=mysql >/dev/null 2>&1 &)
	for i in $(seq 1 60); do
		mysqladmin ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
mysqladmin ping
mysql <<'SQL'
CREATE DATABASE IF NOT EXISTS registry;
CREATE DATABASE IF NOT EXISTS registry_test;
CREATE USER IF NOT EXISTS 'epm'@'localhost' IDENTIFIED BY 'epm';
CREATE USER IF NOT EXISTS 'epm'@'127.0.0.1' IDENTIFIED BY 'epm';
GRANT ALL ON *.* TO 'epm'@'localhost';
GRANT ALL ON *.* TO 'epm'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
