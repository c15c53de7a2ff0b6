-- Stand-in for the app's server database (MySQL): the tables and columns its SQL uses, with the
-- reference rows it reads. Loaded by start.sh into the database `conversar` (utf8mb4).
SET NAMES utf8mb4;
CREATE TABLE tb_usuario (Cod_User VARCHAR(40) PRIMARY KEY, Apelido VARCHAR(255), Sexo VARCHAR(10), Avatar VARCHAR(255),
  Email VARCHAR(255), Audio VARCHAR(10), Audio_Dura VARCHAR(20), Versao VARCHAR(20), DtNasc VARCHAR(40), CodCidUf VARCHAR(40),
  Data DATE, Hora TIME, IdUHA VARCHAR(255), Bloqueado VARCHAR(10), ChatPrivado VARCHAR(10), UltDtAcess DATE, UltHrAcess TIME,
  Srvn VARCHAR(10));
CREATE TABLE tb_categoria (Cod_Categoria VARCHAR(10) PRIMARY KEY, Categoria VARCHAR(100));
CREATE TABLE tb_mensagem (Cod_Msg VARCHAR(40) PRIMARY KEY, Cod_User VARCHAR(40), Cod_Categoria VARCHAR(10), Mensagem TEXT,
  ID_Audio VARCHAR(255), Dir_Audio VARCHAR(255), Data DATE, Hora TIME);
-- A message's replies go with it.
CREATE TABLE tb_respmsg (Cod_Resp INT AUTO_INCREMENT PRIMARY KEY, Cod_Msg_Emissor VARCHAR(40) NOT NULL, Cod_User VARCHAR(40),
  Resposta TEXT, ID_Audio VARCHAR(255), Dir_Audio VARCHAR(255), Data DATE, Hora TIME,
  FOREIGN KEY (Cod_Msg_Emissor) REFERENCES tb_mensagem (Cod_Msg) ON DELETE CASCADE);
CREATE TABLE tb_ac_config (Rx_Pater VARCHAR(2000), Rx_Resp VARCHAR(100), Foto VARCHAR(10));
CREATE TABLE tb_ac_versao (Versao INT, Msg VARCHAR(1000), Exibe VARCHAR(10), Segue VARCHAR(10));
CREATE TABLE tb_ac_pv (Cod_User VARCHAR(40), Cod_User_Convidado VARCHAR(40), Data DATE, Hora TIME);
CREATE TABLE tb_ac_fotos (Cod_User VARCHAR(40), ID_Foto VARCHAR(255), Dir_Foto VARCHAR(255), Ratio VARCHAR(20), St_Foto VARCHAR(10),
  Data DATE, Hora TIME);
CREATE TABLE tb_ac_chk_fotos (IdUHA VARCHAR(255));
CREATE TABLE tb_ac_log_fotos (Cod_User VARCHAR(40), Id_Foto VARCHAR(255), Server1 VARCHAR(255), StSrv1 VARCHAR(10),
  Server2 VARCHAR(255), StSrv2 VARCHAR(10), St_Foto VARCHAR(10), IdUHA VARCHAR(255), Data DATE, Hora TIME);
INSERT INTO tb_categoria VALUES ('1', 'Opinião'), ('2', 'Desabafo'), ('99', 'Outro');
INSERT INTO tb_ac_config VALUES ('N', ' ** ', 'S');
INSERT INTO tb_ac_versao VALUES (76, '', 'N', 'S');
